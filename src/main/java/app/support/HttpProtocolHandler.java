/*
 * Client middleware step for HTTP/1.x or an unset protocol. handleRequest writes the request line
 * and headers to the socket and feeds incoming bytes through a line assembler into a header
 * parser. handleResponse ends the response sink when it is chunked.
 */
package app.support;

import com.koushikdutta.async.http.Protocol;

public final class HttpProtocolHandler extends BaseSslInitializer {
    @Override
    public final boolean handleRequest(ClientMiddleware.RequestData data) {
        Protocol protocol = Protocol.get(null);
        // For any protocol other than HTTP/1.0 or HTTP/1.1, it returns false and leaves the
        // request untouched.
        if (!(protocol == null || protocol == Protocol.HTTP_1_0 || protocol == Protocol.HTTP_1_1)) {
            return false;
        }
        LoadParams request = data.request;
        request.getClass();
        RequestLine requestLine = new RequestLine(request);
        // The request line becomes the first line of the serialized header block. The same text is
        // then written to the socket and logged.
        String headerText = request.headers.toPrefixedString(requestLine.toString());
        byte[] bytes = headerText.getBytes();
        ServerHost serverHost = data.socket;
        request.logVerbose("\n" + headerText);
        TaskCompletionCallback callback = data.sendHeadersCallback;
        Flow.writeAll(serverHost, bytes, new RequestSentCallback(callback, null));
        HttpHeaderParser httpHeaderParser = new HttpHeaderParser(data);
        LineAssembler lineAssembler = new LineAssembler();
        // The line assembler becomes the socket's data callback and passes each complete line to
        // the header parser set as its listener.
        data.socket.setDataCallback(lineAssembler);
        lineAssembler.listener = httpHeaderParser;
        return true;
    }

    @Override
    public final void handleResponse(ClientMiddleware.RequestData data) {
        data.getClass();
        Protocol protocol = Protocol.get(null);
        // The protocol check matches handleRequest, so only requests this step would handle have
        // their chunked sink ended.
        if (protocol == null || protocol == Protocol.HTTP_1_0 || protocol == Protocol.HTTP_1_1) {
            OutputSink sink = data.response.sink;
            if (sink instanceof ChunkedOutput) {
                sink.end();
            }
        }
    }
}
