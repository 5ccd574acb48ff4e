// Stand-in for Media3 DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier (obfuscated).
package q;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface a_2 {
    Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;
}
