/*
 * Holds a pool of server endpoints with weights and per-server failure tracking, and picks one to
 * use. selectServer keeps returning the current server while it is available. Otherwise it draws a
 * new server at random among the available ones, weighted by Weight. Each Server marks itself down
 * once recordError reaches the failure threshold, and it recovers by itself after backoffMillis
 * have passed since its last error.
 */
package app.config;

import ad.cache.AdLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class ServerConfig {
    public int failureThreshold;
    public long backoffMillis;
    public List<Server> servers;
    public Server currentServer;

    public ServerConfig(JSONObject jsonObject) {
        if (null != jsonObject) {
            failureThreshold = jsonObject.optInt("NRFC", 0);
            // BackoffInt is in seconds; for example, 30 becomes 30000 ms.
            backoffMillis =  1000 * jsonObject.optLong("BackoffInt", 0);
            // Without a Servers array the list stays null, and selectServer then returns null.
            if (null != jsonObject.optJSONArray("Servers")) {
                servers = new ArrayList<>();
                for (int i = 0; i < jsonObject.optJSONArray("Servers").length(); i++) {
                    Server server = new Server(jsonObject.optJSONArray("Servers").optJSONObject(i), backoffMillis,failureThreshold);
                    servers.add(server);
                }
            }
        }
    }

    public static class Server {
        public String url;
        public int weight;
        public int errorCount;
        public boolean serverDown;
        public long lastErrorTime;
        public long backoffMillis;
        public int errorThreshold;

        /**
         * A null entry leaves url null and weight 0, so it adds nothing to the weighted draw and
         * is never picked.
         */
        public Server(JSONObject jsonObject, long backoffMillis, int errorThreshold) {
            if (null == jsonObject) {
                return;
            }
            url = jsonObject.optString("URL", "");
            weight = jsonObject.optInt("Weight", 0);
            this.backoffMillis = backoffMillis;
            this.errorThreshold =  errorThreshold;
        }

        /**
         * A server whose url has two or more characters is revived once backoffMillis have passed
         * since its last error, which also clears errorCount. Example: with a backoff of 30000 and
         * a last error at 100000, it becomes available again after 130000.
         */
        public boolean isAvailable() {
            if (null != url && url.length() > 1) {
                if (lastErrorTime < System.currentTimeMillis() - backoffMillis) {
                    serverDown = false;
                    errorCount = 0;
                }
            }
            return !serverDown;
        }

        public void recordError() {
            // The same backoff reset runs first, so errors spaced further apart than the backoff
            // never add up. Example: with a threshold of 3 and a backoff of 30 s, three errors
            // each within 30 s of the previous one mark the server down, while a gap over 30 s
            // restarts the count at 1.
            if (lastErrorTime < System.currentTimeMillis() - backoffMillis) {
                serverDown = false;
                errorCount = 0;
            }
            errorCount++;
            // On the first error lastErrorTime is still 0, so this value is seconds since the
            // epoch; it is used only in the log line.
            long timePassedSinceLastError = (System.currentTimeMillis() - lastErrorTime)/1000;

            AdLogger.log("S2S onError Host " + url + " - " + errorCount + " isServerDown :" + serverDown + " timePassedSinceLastError : " + timePassedSinceLastError);

            lastErrorTime = System.currentTimeMillis();
            // A threshold of 0 or 1 marks the server down on its first error.
            if (errorCount >= errorThreshold) {
                serverDown = true;
            } else {
                serverDown = false;
            }
        }

        /**
         * Clears all failure state, so the next isAvailable call returns true.
         */
        public void reset() {
            errorCount = 0;
            serverDown = false;
            lastErrorTime = 0;
        }
    }
    /**
     * The current server is reused while it is available. Draw example: available weights 1 and 3
     * give a totalWeight of 4; randomWeight 0 picks the first server, and 1 to 3 pick the second.
     */
    public Server selectServer() {
        if (currentServer != null && currentServer.isAvailable()) {
            return currentServer;
        }

        if (servers == null) {
            currentServer = null;
            return null;
        }

        // Select a new server based on weighted probability
        int totalWeight = 0;
        for (int i = 0; i < servers.size(); i++) {
            Server server = servers.get(i);
            if (server.isAvailable()) {
                totalWeight += server.weight;
            }
        }
        // nextInt needs a positive bound. If no available server has a positive weight,
        // currentServer is cleared and null is returned.
        if (totalWeight<=0) {
            currentServer = null;
        } else {
            int randomWeight = new Random().nextInt(totalWeight);
            int currentWeight = 0;
            for (int i = 0; i < servers.size(); i++) {
                Server server = servers.get(i);
                if (server.isAvailable()) {
                    currentWeight += server.weight;
                    if (randomWeight < currentWeight) {
                        currentServer = server;
                        break;
                    }
                }
            }
        }
        return currentServer;
    }
}
