/*
 * Wraps a bean definition in a single-instance factory, indexes it in the module under its primary
 * type, and returns the factory to the caller.
 */
package di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public abstract class SingleFactoryRegistry {
    public static SingleInstanceFactory registerSingleFactory(BeanDefinition beanDefinition, Module module) {
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(singleInstanceFactory);
        return singleInstanceFactory;
    }
}
