package app.screen

import app.ads.CacheTable

/** The computer players' choices at Level 3. */
class StackedPile : CacheTable(12)
