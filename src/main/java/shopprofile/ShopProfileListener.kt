package shopprofile

/**
 * Shop profile screen listener: the jalnetec tiers entry of the profile was tapped.
 */
interface ShopProfileListener {
    fun onClickedJalnetecTiers()
}
