/*
 * Streams Java values as JSON through Android's JsonWriter, acting both as the object sink that
 * field writers fill and as the value sink for scalars. writeValue picks an encoding by type and
 * recurses into arrays, collections and maps. Other objects go to writers looked up by exact class
 * in the two maps given at construction, with a reflective writer as the fallback. Field and map
 * entries go through writeNamedValue, which applies the skip-nulls rule. Object writers call back
 * into writeField and writeLongField between the beginObject and endObject emitted here.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectSink;
import encoding.ObjectWriter;
import encoding.ValueSink;
import encoding.ValueWriter;

public final class JsonValueWriter implements ObjectSink, ValueSink {
    /**
     * Writers that emit an object's fields, keyed by the value's exact class.
     */
    public final Map objectWriter;
    public final JsonWriter jsonWriter;
    public final boolean open;
    /**
     * Writers that emit a single value, keyed by exact class and consulted only when no object
     * writer matches.
     */
    public final Map valueWriters;
    /**
     * Fallback for any object that no map matches and that is not an enum; it writes fields inside
     * braces opened here.
     */
    public final ObjectWriter objectWriterReflection;
    public final boolean skipNulls;

    public JsonValueWriter(Writer writer, Map objectWriters, Map valueWriters, ObjectWriter objectWriter, boolean skipNulls) {
        this.open = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectWriter = objectWriters;
        this.valueWriters = valueWriters;
        this.objectWriterReflection = objectWriter;
        this.skipNulls = skipNulls;
    }

    @Override // encoding.ObjectSink
    public final ObjectSink writeField(FieldDescriptor fieldName, Object value) throws IOException {
        writeNamedValue(value, fieldName.name);
        return this;
    }

    @Override // encoding.ObjectSink
    public final ObjectSink writeLongField(FieldDescriptor fieldName, long value) throws IOException {
        String str = fieldName.name;
        checkOpen();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override // encoding.ValueSink
    public final ValueSink writeString(String value) throws IOException {
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override // encoding.ValueSink
    public final ValueSink writeBoolean(boolean value) throws IOException {
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * Checks run in a fixed order: null, Number, array, Collection, Map, then object writer, value
     * writer, enum and reflection. A Number, array, Collection or Map therefore never reaches a
     * registered writer, even if its class is in a map.
     */
    public final JsonValueWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        Class<?> cls = obj.getClass();
        if (cls.isArray()) {
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkOpen();
                // Byte arrays become one Base64 string with flag 2, Base64.NO_WRAP, so the value
                // has no line breaks; for example, bytes 1, 2, 3 become "AQID".
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    checkOpen();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean flag : (boolean[]) obj) {
                    jsonWriter.value(flag);
                }
            } else if (obj instanceof Number[]) {
                // Number[] and other object arrays recurse per element, so null elements become
                // JSON null and nested arrays stay nested.
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    writeValue(element);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (!(obj instanceof Map)) {
            // Lookup uses getClass(), so a subclass of a registered type is not matched and falls
            // through to the later cases.
            ObjectWriter objectWriter = (ObjectWriter) this.objectWriter.get(cls);
            if (objectWriter != null) {
                jsonWriter.beginObject();
                objectWriter.write(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ValueWriter valueWriter = (ValueWriter) this.valueWriters.get(obj.getClass());
            if (valueWriter != null) {
                valueWriter.write(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                writeString(((Enum) obj).name());
                return this;
            } else {
                jsonWriter.beginObject();
                this.objectWriterReflection.write(obj, this);
                jsonWriter.endObject();
                return this;
            }
        }
        jsonWriter.beginObject();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
            Object key = entry.getKey();
            try {
                // The cast is what rejects non-String keys, and its ClassCastException is rethrown
                // as an EncodingException naming the key and its type.
                writeNamedValue(entry.getValue(), (String) key);
            } catch (ClassCastException e) {
                throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
            }
        }
        jsonWriter.endObject();
        return this;
    }

    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * With skipNulls set, a null value leaves out both the name and the value, so {"a": null}
     * becomes {}. Otherwise the name is written, followed by null.
     */
    public final JsonValueWriter writeNamedValue(Object value, String str) throws IOException {
        if (this.skipNulls) {
            if (value == null) {
                return this;
            }
            checkOpen();
            this.jsonWriter.name(str);
            writeValue(value);
            return this;
        }
        checkOpen();
        this.jsonWriter.name(str);
        if (value == null) {
            this.jsonWriter.nullValue();
        } else {
            writeValue(value);
        }
        return this;
    }
}
