package app.map.search2

/**
 * 地图内的属性字段备注
 *
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldLabel(val value:String = "")
