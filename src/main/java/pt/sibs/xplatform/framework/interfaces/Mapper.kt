package pt.sibs.xplatform.framework.interfaces

/**
 * As a fun interface, a lambda works: Mapper<Int, String> { it.toString() }.
 */
fun interface Mapper<I, O> : IMapper {

    fun map(input: I): O

}
