/*
 * Marker interface with no members, giving mappers a common supertype.
 */
package pt.sibs.xplatform.framework.interfaces

interface IMapper
