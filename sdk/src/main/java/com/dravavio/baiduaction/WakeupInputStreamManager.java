/*
 * Holds one eagerly built IOConverter that acts as a pipe from BaiDuWakeup's output stream to
 * InnerInputStream, which the wakeup engine reads. Take is enabled once at construction, while put
 * is switched on and off by the driver's start and stop. The static getInstanceInputStream exists
 * so the stream can be named by a method path in the engine's infile parameter.
 */
package com.dravavio.baiduaction;

import com.dravavio.tool.threadknife.ioconverter.IOConverter;

import java.io.IOException;
import java.io.InputStream;

/**
 * 提供外置输入流
 */
public class WakeupInputStreamManager {
    /**
     * Created at class load; an object from the public constructor would get its own converter,
     * one the driver never writes to.
     */
    private static WakeupInputStreamManager instance = new WakeupInputStreamManager();
    private final IOConverter ioConverter;
    private final InnerInputStream inputStream;

    public WakeupInputStreamManager() {
        // The converter's capacity is set to 1024*4 = 4096 and its segment to 1024.
        ioConverter = new IOConverter.Builder()
                .setCapacity(1024*4)
                .setSegment(1024)
                .build();
        ioConverter.setEnableTake(true);
        inputStream = new InnerInputStream();
    }

    public static WakeupInputStreamManager getInstance(){
        return instance;
    }

    public IOConverter getIoConverter() {
        return ioConverter;
    }

    public InnerInputStream getInputStream() {
        return inputStream;
    }

    public static InnerInputStream getInstanceInputStream() {
        return getInstance().getInputStream();
    }

    public class InnerInputStream extends InputStream {

        /**
         * * 读取一个字节
         *
         * @return 字节
         * @throws IOException
         */
        @Override
        public int read() throws IOException {
            byte[] buffer = new byte[1];
            int count = read(buffer, 0, 1);
            // Masking turns the signed byte into 0..255, for example byte -1 into 255, so data is
            // never confused with the end-of-stream value -1; a count of zero or less is returned
            // unchanged.
            return count > 0 ? (buffer[0] & 0xFF) : count;
        }

        /**
         * * 批量读取数据
         *
         * @param b   要保存数据字节数组
         * @param off 开始保存的数组位置
         * @param len 长度
         * @return 读取的字节数
         * @throws IOException
         */
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            try {
                // An interrupted take prints its trace and is reported as zero bytes read.
                return ioConverter.take(b, off, len);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
