/*
 * Header row model: the uuid defaults to "HEADER" and the base model's other two arguments are
 * null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class HeaderDataModel(
    override val uuid: String = "HEADER"
) : ComponentDataModel(uuid, null, null)
