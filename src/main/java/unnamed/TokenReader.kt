/*
 * Reads one JSON element by peeking at the next token code and sending it to the string,
 * non-string, object or array reader.
 */
package unnamed

class TokenReader(private val reader: TreeReader) {
    /**
     * Any other code goes to the lexer's fail with a fixed message.
     */
    suspend fun read(tokenHolder: ContextHolder): JsonValue? = when ((reader.lexer as TokenLexer).peekToken().toInt()) {
        1    -> reader.readValue(isString = true)
        0    -> reader.readValue(isString = false)
        6    -> TreeReader.readObject(reader, tokenHolder) as JsonValue?
        8    -> reader.readArray()
        else -> (reader.lexer as TokenLexer).fail("Can't begin reading element, unexpected token")
    }
}
