/*
 * Placeholder row model: the uuid defaults to "PLACEHOLDER" and the base model's other two
 * arguments are null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class PlaceHolderDataModel(
    override val uuid: String = "PLACEHOLDER"
) : ComponentDataModel(uuid, null, null)
