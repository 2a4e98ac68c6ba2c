/*
 * Contract for building a Model from a model type with extras, from a class alone, or from a class
 * with extras.
 */
package unnamed;

public interface ObjectFactory {
    Model createForModel(ModelType modelType, ModelExtras extras);

    Model create(Class modelClass);

    Model createWithExtras(Class modelClass, ModelExtras extras);
}
