package unnamed

/** Where the app's own images lie on the CDN (BackgroundUrls' other folders sit beside it). */
object CdnPaths {
    val appBase = "https://cdn.example/background/android/app/"
}
