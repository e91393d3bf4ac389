package gr.bribenor.com.clickdelivery

import brand.Country
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.source.network.RetrofitProvider

/**
 * The brand's fixed settings, written from their callers: the country it serves, the call centre's
 * number and where maps start when there is no address.
 */
object AppConfig {

    @JvmField
    val DEFAULT_BRAND_COUNTRY: Country = Country.GREECE

    /** The call centre's number, a local setting (company_call_center in sdk_settings.xml). */
    @JvmStatic
    fun GET_COMPANY_CALL_CENTER(): String = App.getInstance().getString(R.string.company_call_center)

    @JvmStatic
    fun GET_COMPANY_CALL_CENTER_FORMATTED(): String = GET_COMPANY_CALL_CENTER()

    /** The centre of Greece, where a map with no address opens. */
    @JvmStatic
    fun GET_COUNTRY_MAP_CENTER_LOCATION(): GeoPoint = GeoPoint(38.5, 23.5)

    /** Hosts that may receive the app's headers when provisioning names none: the API's own host. */
    @JvmStatic
    fun GET_SUPPORTED_URLS(): List<String> = listOfNotNull(java.net.URI(RetrofitProvider.baseUrl).host)
}
