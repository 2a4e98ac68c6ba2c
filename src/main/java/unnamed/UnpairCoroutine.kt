package unnamed

import com.norlemex.tv.remote.RemoteEndpoint
import java.nio.charset.Charset

suspend fun unpair(repository: RemoteRepository, ep: RemoteEndpoint) {
    // Every failure is swallowed, so unpairing never throws to the caller.
    try {
        val client = repository.httpClient
        val builder = RequestBuilder(7)
        builder.url("http://" + ep.host + ":" + ep.port + "/unpair")
        (builder.headers as HeaderList).set("X-Remote-Token", ep.token)
        var contentType: ContentType? = RemoteRepository.bodyType
        var charset: Charset = TextCharsets.utf8
        if (contentType != null) {
            val name = contentType.charset(null)
            if (name == null) {
                // A body type without a charset gets UTF-8 appended, and that charset encodes the
                // body.
                contentType = ContentTypes.parse("$contentType; charset=utf-8")
            } else {
                charset = name
            }
        }
        val byteArray = "".toByteArray(charset)
        val length = byteArray.size
        Bounds.checkRange(byteArray.size, 0, length)
        builder.method("POST", ByteBody(contentType, length, byteArray, 0))
        // The response is closed at once; its content is not read.
        client.newCall(builder.build()).execute().close()
    } catch (_: Throwable) {
    }
}
