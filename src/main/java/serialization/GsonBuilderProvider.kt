package serialization

import api4.ApiBaseModel
import app.api.command.ApiCommand
import app.component.ComponentTypes
import com.bribenor.data.deserializer.CatalogDeserializer
import com.bribenor.data.deserializer.ItemTypeAdapters
import com.bribenor.data.deserializer.component.CommandDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson that reads the server's answers: components by their "type" label, cart items and
 * offers by theirs, commands and catalogue entries through their deserializers.
 */
object GsonBuilderProvider {

    fun build(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(ComponentTypes.typeAdapterFactory())
        .registerTypeAdapterFactory(ItemTypeAdapters.typeAdapterFactory())
        .registerTypeAdapter(ApiCommand::class.java, CommandDeserializer())
        .registerTypeAdapter(ApiBaseModel::class.java, CatalogDeserializer())
        .create()
}
