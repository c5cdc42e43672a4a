package com.ixvonia.refact.business.log.privacyshield

/**
 * How one kind of private log field is masked before the log line is written (PrivacyFormat pairs
 * each tag with one of these; privacyProduce applies it to the text after the tag).
 */
interface IShield {
    fun toShield(src: String): String
}

private const val MASK = '*'

/**
 * Keeps the first [holdHead] and the last [holdTail] characters and masks the rest. A text no
 * longer than the kept parts is masked whole.
 */
class MiddleShield(private val holdHead: Int, private val holdTail: Int) : IShield {
    override fun toShield(src: String): String {
        if (src.length <= holdHead + holdTail) return MASK.toString().repeat(src.length)
        return src.substring(0, holdHead) +
            MASK.toString().repeat(src.length - holdHead - holdTail) +
            src.substring(src.length - holdTail)
    }
}

/**
 * Masks the first [shieldHead] and the last [shieldTail] characters and keeps the middle. A text
 * no longer than the masked parts is masked whole.
 */
class OutermostShield(private val shieldHead: Int, private val shieldTail: Int) : IShield {
    override fun toShield(src: String): String {
        if (src.length <= shieldHead + shieldTail) return MASK.toString().repeat(src.length)
        return MASK.toString().repeat(shieldHead) +
            src.substring(shieldHead, src.length - shieldTail) +
            MASK.toString().repeat(shieldTail)
    }
}

/** Masks with [whenTrue] when [select] holds for the text, else with [otherwise]. */
class SelectorShield(
    private val whenTrue: IShield,
    private val otherwise: IShield,
    private val select: (String) -> Boolean
) : IShield {
    override fun toShield(src: String): String =
        if (select(src)) whenTrue.toShield(src) else otherwise.toShield(src)
}

/**
 * A list in one text (query parameters joined by "&", for example): each item between
 * [separator]s is masked by [itemShield], then joined again between [prefix] and [postfix].
 */
class ListShield(
    private val itemShield: IShield,
    private val separator: String,
    private val prefix: String,
    private val postfix: String
) : IShield {
    override fun toShield(src: String): String =
        src.split(separator).joinToString(separator, prefix, postfix) { itemShield.toShield(it) }
}

/** Replaces the whole text by a fixed mask, so not even its length shows. */
class FixedShield : IShield {
    override fun toShield(src: String): String = "***"
}
