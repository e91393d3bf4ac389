/*
 * Lets Gson read and write a class hierarchy by a label field inside each JSON object.
 * registerSubtype fills two mirrored maps. When Gson asks for the base type, create turns those
 * maps into per-subtype delegate adapters and returns an adapter that picks a delegate by label on
 * read and by runtime class on write. Register every subtype before Gson first asks for the base
 * type, since the delegates are built from the maps as they stand when create runs.
 */
package com.bribenor.data.deserializer

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic type: the JSON object's [typeFieldName] field holds a label, and
 * each label stands for one registered subtype of [baseType]. With [maintainType] the label stays
 * in the object the subtype is read from, and is written back as it is; without it, the field is
 * taken out on reading and added on writing.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean
) : TypeAdapterFactory {

    /**
     * These two maps are kept as exact inverses, so each label leads to one class and each class
     * back to one label.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    /** Registers [type] under [label]; a label or a type can be registered once only. */
    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) {
            "types and labels must be unique: $label"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Returning null tells Gson this factory does not handle the type. The match is exact, so
        // a registered subtype requested directly gets its ordinary adapter, not this one.
        if (type.rawType != baseType) return null
        val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets Gson's next adapter
            // instead of looping back into this one.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val jsonElement = jsonElementAdapter.read(reader)
                if (jsonElement == null || jsonElement.isJsonNull) return null
                val labelElement = if (maintainType) {
                    jsonElement.asJsonObject.get(typeFieldName)
                } else {
                    // remove changes the parsed tree, so the delegate never sees the label field.
                    jsonElement.asJsonObject.remove(typeFieldName)
                }
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                val label = labelElement.asString
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(jsonElement) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // The lookup uses the exact runtime class, so an instance of an unregistered
                // subclass fails here even when its parent class is registered.
                val srcType = value.javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (maintainType) {
                    jsonElementAdapter.write(out, jsonObject)
                    return
                }
                // The label goes into a new object first, followed by each field from the
                // delegate's output. For example, with typeFieldName "kind" and a subtype labelled
                // "circle" producing {"r":2}, the output is {"kind":"circle","r":2}.
                val clone = JsonObject()
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException("cannot serialize ${srcType.name} because it already defines a field named $typeFieldName")
                }
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element)
                }
                jsonElementAdapter.write(out, clone)
            }
        }.nullSafe()
    }

    /**
     * of is the only way to construct the factory. JvmStatic also lets Java call it directly on
     * the class.
     */
    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}
