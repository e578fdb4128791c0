/*
 * A checked exception; readRegion sets its message to the file length when no end record is found.
 */
package app.loader;

public class GuardException extends Exception {

    public GuardException(String message) {
        super(message);
    }
}
