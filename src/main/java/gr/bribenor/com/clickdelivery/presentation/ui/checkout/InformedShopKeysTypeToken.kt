package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.google.gson.reflect.TypeToken

//here we set type info about the List of strings that we use for parsing json
class InformedShopKeysTypeToken : TypeToken<List<String?>?>()
