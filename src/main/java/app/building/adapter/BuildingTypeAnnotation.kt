/*
 * Source-retained annotation whose companion holds two fixed groups of type numbers.
 */
package app.building.adapter

@Retention(AnnotationRetention.SOURCE)
annotation class BuildingTypeAnnotation{

    companion object{

        val firstGroup = arrayOf(1, 3, 2)
        val secondGroup= arrayOf(4, 5, 6)

    }
}
