package unnamed

import kotlin.text.StringsKt__StringsKt

open class StringsCompat : StringsKt__StringsKt()
