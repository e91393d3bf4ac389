/*
 * Binds rows of a Language list, where each row shows a radio button, a flag, a name and, for some
 * languages, a second label. A row's radio is checked when its language equals the language held
 * by SessionManager, which is read again on every bind. The name is bold and dark grey when the
 * radio is checked and regular grey otherwise. A tap hands the row's language to the callback
 * supplied by the owner.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import app.ui.binding.LanguageItemBinding
import logging.Logger
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.Brand
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import language.Language

/**
 * Called with the tapped row's non-null language; what to do with it is left to the owner.
 */
class LanguageAdapter(
    val callback: (Language) -> Unit
) : BaseRecyclerAdapter<Language>() {


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(
            LanguageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class LanguageViewHolder(
        private val itemViewBinding: LanguageItemBinding
    ) : BaseRecyclerAdapter.BaseViewHolder<Language>(itemViewBinding) {

        override fun onBindData(item: Language?) {
            // The session language is read per bind, so the checked row only changes after the
            // rows are bound again.
            val lastLanguage = SessionManager.getInstance().language
            // Logs the session language as JSON each time a row is bound.
            Logger.d(Gson().toJson(lastLanguage))
            // A null item matches only when the session language is also null.
            itemViewBinding.radio.isChecked = lastLanguage == item
            setLanguageText(item)
            setFlag(item)
            // The text style follows the radio's state set above.
            if (itemViewBinding.radio.isChecked) {
                itemViewBinding.languageText.setTextStyleBoldAndGreyDark()
            } else {
                itemViewBinding.languageText.setTextStyleRegularAndGrey()
            }
            // Rows bound with a null item ignore taps.
            itemViewBinding.root.singleClick { item?.let { callback(it) } }
        }

        private fun setFlag(language: Language?) {
            // A null language leaves the flag image as it was.
            language?.let {
                itemViewBinding.flag.apply {
                    // Clips the flag image to the view's outline.
                    clipToOutline = true
                    when (it) {
                        Language.GREEK -> setImageResource(Drawables.ic_flag_gr)
                        Language.ENGLISH -> setImageResource(Drawables.ic_flag_gb)
                        Language.GERMAN -> setImageResource(Drawables.ic_flag_de)
                        Language.ITALIAN -> setImageResource(Drawables.ic_flag_it)
                        Language.FRENCH -> setImageResource(Drawables.ic_flag_fr)
                        Language.SPANISH -> setImageResource(Drawables.ic_flag_es)
                        Language.BULGARIAN -> setImageResource(Drawables.ic_flag_bg)
                        Language.RUSSIAN -> setImageResource(Drawables.ic_flag_ru)
                    }
                }
            }
        }

        private fun setLanguageText(language: Language?) {
            // This pair is the one case that shows the Russian name. Russian on any other flavor,
            // and a null language, fall to the empty else branch, which leaves the name and second
            // label untouched.
            if ((BuildConfig.FLAVOR_E == Brand.FOODY) && (language == Language.RUSSIAN)) {
                itemViewBinding.apply {
                    languageText.text = this.root.context.getText(StringResources.language_russian)
                    languageAi.apply {
                        // Russian on this flavor shows the second label alongside the name, like
                        // the other non-Greek, non-English languages.
                        text = root.context.getText(StringResources.language_russian_ai)
                        visibility = View.VISIBLE
                    }
                }
            } else {
                when (language) {
                    Language.GREEK -> {
                        itemViewBinding.apply {
                            // getString returns plain text here, while the other rows use getText,
                            // which keeps any styling in the string resource.
                            languageText.text = this.root.context.getString(StringResources.language_greek)
                            // Greek and English hide the second label. Without this, a recycled
                            // row could keep another language's label.
                            languageAi.visibility = View.GONE
                        }
                    }
                    Language.ENGLISH -> {
                        itemViewBinding.apply {
                            languageText.text = this.root.context.getText(StringResources.language_english)
                            languageAi.visibility = View.GONE
                        }
                    }
                    Language.GERMAN -> {
                        itemViewBinding.apply {
                            languageText.text = this.root.context.getText(StringResources.language_german)
                            languageAi.run {
                                // Inside run, root is still the binding's root view, whose context
                                // supplies the label text.
                                text = root.context.getText(StringResources.language_german_ai)
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    Language.ITALIAN -> {
                        itemViewBinding.apply {
                            languageText.text = this.root.context.getText(StringResources.language_italian)
                            languageAi.run {
                                text = root.context.getText(StringResources.language_italian_ai)
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    Language.FRENCH -> {
                        itemViewBinding.apply {
                            languageText.text = this.root.context.getText(StringResources.language_french)
                            languageAi.run {
                                text = root.context.getText(StringResources.language_french_ai)
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    Language.SPANISH -> {
                        itemViewBinding.apply {
                            languageText.text = this.root.context.getText(StringResources.language_spanish)
                            languageAi.run {
                                text = root.context.getText(StringResources.language_spanish_ai)
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    Language.BULGARIAN -> {
                        itemViewBinding.apply {
                            languageText.text = this.root.context.getText(StringResources.language_bulgarian)
                            languageAi.run {
                                text = root.context.getText(StringResources.language_bulgarian_ai)
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

    }

}
