/*
 * Declares one method that takes a class and a registrar and returns a ProxyFactory.
 */
package factory;

import registrar.ActionRegistrar;

public interface ProxyFactory {
    ProxyFactory createProxy(Class type, ActionRegistrar registrar);
}
