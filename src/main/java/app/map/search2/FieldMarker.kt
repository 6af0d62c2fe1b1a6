/*
 * Parameterless field annotation, retained at runtime for reflective lookup.
 */
package app.map.search2

@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker
