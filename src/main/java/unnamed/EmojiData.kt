package unnamed

/** One emoji of the room's emoji panel: its id, its picture, and whether it is greyed out now. */
class EmojiData(val emojiId: Int, val url: String?) {
    var disabled: Boolean = false
}
