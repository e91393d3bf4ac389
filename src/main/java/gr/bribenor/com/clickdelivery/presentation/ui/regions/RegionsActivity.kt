/*
 * Hosts the region landing fragment and hands control back to the explore-shops screen. The
 * fragment reports a chosen Area through onAreaSelected, which starts ExploreShopsActivity with
 * that area and finishes this activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.regions

import address.Area
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.RegionsBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import transition.TransitionType

@AndroidEntryPoint
class RegionsActivity : Hilt_RegionsActivity(), RegionLandingFragment.AreaSelectionListener {

    override fun getTransitionType(): TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): RegionsBinding = RegionsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openFragment(RegionLandingFragment.newInstance(), addToBackStack = true, animationAllowed = true)
    }

    override fun onBackPressed() {
        with(Intent(this, ExploreShopsActivity::class.java)) {
            // CLEAR_TOP brings back an existing explore-shops activity in the task and drops those
            // above it. Because super is not called, back never pops the fragment back stack.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
            finish()
        }
    }

    override fun onAreaSelected(area: Area) {
        with(Intent(this, ExploreShopsActivity::class.java)) {
            // The receiver must read the area under this exact key. Unlike the back path, no
            // CLEAR_TOP flag is added here.
            putExtra("extra_area", area)
            startActivity(this)
            finish()
        }
    }
}
