package pt.sibs.xplatform.framework.xType
