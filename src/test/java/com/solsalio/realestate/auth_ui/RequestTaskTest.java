/*
 * Checks RequestTask against a local HttpServer bound to a free loopback port. A task started from
 * a plain thread must deliver a GET with its path and query unchanged. Once the server is stopped,
 * a task's future result must be null.
 */
package com.solsalio.realestate.auth_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solsalio.realestate.BackendTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestTaskTest extends BackendTest {

    /** Started from a background thread, as OtpValidation's tasks do, the GET reaches the server. */
    @Test
    public void getReachesTheServerAndAFailureGivesNull() throws Exception {
        final BlockingQueue<String> requests = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // A length of -1 sends status 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/smpp/sendsms?to=9876543210&text=OTP%201234";
        Thread caller = new Thread(() -> new RequestTask().execute(url));
        caller.start();
        // poll waits up to 20 seconds; a null result would mean the request never arrived.
        assertEquals("GET /smpp/sendsms?to=9876543210&text=OTP%201234", requests.poll(20, TimeUnit.SECONDS));
        server.stop(0);
        // This time the task runs from the test thread and its result is awaited. With nothing
        // listening the request fails, and the result must be null.
        assertNull(new RequestTask().execute(url).get(20, TimeUnit.SECONDS));
    }
}
