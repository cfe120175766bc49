package app.screen

import app.ads.CacheTable

/** The computer players' choices at Level 2. */
class SimplePile : CacheTable(12)
