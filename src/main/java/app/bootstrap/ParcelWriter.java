/*
 * Writes tagged fields into an Android Parcel, each as a header int holding the id with the upper
 * 16 bits set, then a length int, then the payload. beginHeader reserves the length slot and
 * returns where the payload starts. After the payload is written, finishHeader seeks back, fills
 * in the byte count and restores the position, so the two must be called in that order on the same
 * Parcel. A null value writes nothing, which leaves the field absent. The array and list writers
 * also put a size in front of each element.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeByteArray(Parcel dest, int id, byte[] val) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(dest, id);
        dest.writeByteArray(val);
        finishHeader(dest, startPos);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable val, int flags) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(dest, id);
        val.writeToParcel(dest, flags);
        finishHeader(dest, startPos);
    }

    public static void writeString(Parcel dest, int id, String val) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(dest, id);
        dest.writeString(val);
        finishHeader(dest, startPos);
    }

    public static void writeStringArray(Parcel dest, int id, String[] val) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(dest, id);
        dest.writeStringArray(val);
        finishHeader(dest, startPos);
    }

    public static void writeParcelableArray(Parcel dest, int id, Parcelable[] val, int flags) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(dest, id);
        int length = val.length;
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable obj = val[i];
            if (obj == null) {
                dest.writeInt(0);
            } else {
                int intPos = dest.dataPosition();
                // The 1 is only a placeholder: it is overwritten below with the element's byte
                // count, so a 16-byte element leaves 16 here, while a null element writes 0
                // instead.
                dest.writeInt(1);
                int startSize = dest.dataPosition();
                obj.writeToParcel(dest, flags);
                int endPos = dest.dataPosition();
                dest.setDataPosition(intPos);
                dest.writeInt(endPos - startSize);
                dest.setDataPosition(endPos);
            }
        }
        finishHeader(dest, startPos);
    }

    public static void writeParcelableList(Parcel dest, int id, List val) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(dest, id);
        int size = val.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            // Each item must be Parcelable or this cast throws ClassCastException; items are
            // written with flags 0, unlike the array writer, which passes the caller's flags.
            Parcelable obj = (Parcelable) val.get(i);
            if (obj == null) {
                dest.writeInt(0);
            } else {
                int intPos = dest.dataPosition();
                dest.writeInt(1);
                int startSize = dest.dataPosition();
                obj.writeToParcel(dest, 0);
                int endPos = dest.dataPosition();
                dest.setDataPosition(intPos);
                dest.writeInt(endPos - startSize);
                dest.setDataPosition(endPos);
            }
        }
        finishHeader(dest, startPos);
    }

    // 写入字段头和长度占位，返回占位之后的位置
    public static int beginHeader(Parcel dest, int id) {
        // For id 3 the header int is 0xFFFF0003; the zero written next is the length placeholder
        // that finishHeader later replaces.
        dest.writeInt(id | -65536);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    // 用 startPos 之后写入的字节数回填长度占位
    public static void finishHeader(Parcel dest, int startPos) {
        int endPos = dest.dataPosition();
        // startPos minus 4 is the placeholder written by beginHeader; with startPos 8 and the end
        // at 20, it becomes 12.
        dest.setDataPosition(startPos - 4);
        dest.writeInt(endPos - startPos);
        dest.setDataPosition(endPos);
    }

    public static void writePackedPair(Parcel dest, int a, int b) {
        // a fills the low 16 bits and b the bits above them, so a=5 and b=2 give 0x00020005; an a
        // wider than 16 bits overlaps b.
        dest.writeInt(a | (b << 16));
    }
}
