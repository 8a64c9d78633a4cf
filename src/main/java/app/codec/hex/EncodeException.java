package app.codec.hex;

/**
 * Exception thrown if the data passed to encode cannot be encoded.
 */
public class EncodeException
        extends IllegalStateException
{
    /**
     * Kept in its own field because super(message) sets no cause; getCause returns this field
     * instead.
     */
    public Throwable cause;

    public EncodeException(String message, Throwable cause)
    {
        super(message);
        this.cause=cause;
    }

    /**
     * Returns the cause passed to the constructor, which may be null.
     */
    @Override
    public Throwable getCause()
    {
        return this.cause;
    }
}
