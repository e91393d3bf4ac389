package brand

/**
 * The country the app's brand serves: its locale code and its currency.
 */
enum class Country(val localeValue: String, val currency: Currency) {
    GREECE("gr", Currency.EURO);

    enum class Currency(val abbreviation: String) {
        EURO("EUR")
    }
}
