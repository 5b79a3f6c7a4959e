package unnamed

/** A debug line of the app's log. */
fun comUtilsDebug(message: String) {
    Logger.d("ComUtils", message)
}

/** An error the app caught, to its log. */
fun comUtilsError(e: Throwable) {
    Logger.error(e)
}
