package com.mimelix.coloring.princess;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: the stand-in server behind the app's setting, and waiting on the main looper. */
public final class TestApp {
    private static StandInServer server;

    private TestApp() {
    }

    /** Starts the stand-in server on the shipped files (once) and points the app at it. */
    public static String useServer() throws IOException {
        if (server == null) {
            server = new StandInServer(StandInServer.FILES, 0);
        }
        System.setProperty(ChangeBaseUrlInterceptor.SERVER_PROPERTY, server.url());
        return server.url();
    }

    /** Points the app at a copy of the shipped server files that lacks one of them. */
    public static void useServerWithout(String path) throws IOException {
        Path from = StandInServer.FILES.toPath();
        Path copy = Files.createTempDirectory("server");
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.delete(copy.resolve(path));
        System.setProperty(ChangeBaseUrlInterceptor.SERVER_PROPERTY, new StandInServer(copy.toFile(), 0).url());
    }

    /** The request queues' network threads now running. */
    public static Set<Thread> requestThreads() {
        Set<Thread> running = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof com.android.volley.NetworkDispatcher && t.isAlive()) {
                running.add(t);
            }
        }
        return running;
    }

    /** The screen fetched through one request queue (four network threads), which stops with it. */
    public static void fetchedThroughOneQueueStoppedAtDestroy(Set<Thread> before, ActivityController<?> screen) {
        Set<Thread> started = requestThreads();
        started.removeAll(before);
        if (started.size() != 4) {
            throw new AssertionError("network threads started: " + started.size());
        }
        screen.pause().stop().destroy();
        waitFor(() -> started.stream().noneMatch(Thread::isAlive));
    }

    /** Lets MediaPlayer load the app's raw sounds, as on a device. */
    public static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** Points the app at a closed port on this machine: every request fails. */
    public static void noServer() {
        System.setProperty(ChangeBaseUrlInterceptor.SERVER_PROPERTY, "http://127.0.0.1:9/");
    }

    /** Runs the main looper, with time passing, until the condition holds or 15 s have gone. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Forgets the activities started so far. */
    public static void drainStarted() {
        while (nextStarted() != null) {
            // keep draining
        }
    }

    /** Lays a list out on a tall screen, so that every row has its view. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 100000);
    }

    /** A private field of the app's own code. */
    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger drawn from one point to another. */
    public static void stroke(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
