/*
 * Orders strings by Chinese-locale collation, fetching a Collator instance on every comparison.
 */
package app.search.filter

import java.text.Collator
import java.util.Locale

internal object ChineseCollatorComparator : Comparator<String> {
    override fun compare(s1: String?, s2: String?): Int {
        return Collator.getInstance(Locale.CHINA).compare(s1, s2)
    }
}
