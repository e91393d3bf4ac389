package mapper

import app.studentpass.StudentPass
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.LandingItem
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassDataModel

/**
 * The student pass as the landing list shows it: its header, each section's items as one rounded
 * group (first and last item marked), and the verification footer.
 */
object StudentPassViewModelMapper {

    fun toViewModel(pass: StudentPass): StudentPassDataModel {
        val entries = mutableListOf<LandingItem>()
        entries += LandingItem.HeaderItem(pass.title.orEmpty(), pass.subtitle)
        pass.sections.forEach { section ->
            section.items.forEachIndexed { index, item ->
                entries += LandingItem.EntryItem(
                    icon = item.icon,
                    title = item.title,
                    subtitle = item.subtitle,
                    isFirst = index == 0,
                    isLast = index == section.items.lastIndex
                )
            }
        }
        entries += LandingItem.VerificationItem(pass.verified)
        return StudentPassDataModel(cover = pass.cover, verified = pass.verified, entries = entries)
    }
}
