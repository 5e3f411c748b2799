package com.zalrevia.ott.util.thread;

/**
 * The thread that downloads run on; subclasses put their work in run().
 */
public class ThreadDownload extends Thread {
}
