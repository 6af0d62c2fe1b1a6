/*
 * Field annotation kept at runtime, carrying one boolean, false by default.
 */
package app.map.search2

@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldFlag (
    val value: Boolean = false
)
