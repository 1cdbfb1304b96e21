// Stand-in for the program's text decoder (codec.TextCodec). The program hides the database
// password in encoded text; this stand-in decodes nothing and hands the text back unchanged. The
// SQLCipher stand-in takes the password and encrypts nothing, so any fixed value serves.
package codec;

public final class TextCodec {

    private TextCodec() {
    }

    public static String convert(String text) {
        return text;
    }
}
