package hc.library.common.view.image.decoder;

/**
 * Interface for decoder and region decoder factories.
 */
public interface DecoderFactory<T> {

    /**
     * Produce a new instance of a decoder with type {@code T}.
     * @return a new instance of your decoder.
     * @throws IllegalAccessException if a new instance cannot be produced.
     * @throws InstantiationException if a new instance cannot be produced.
     */
    T make() throws IllegalAccessException, InstantiationException;

}
