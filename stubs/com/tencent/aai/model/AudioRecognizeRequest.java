// Stand-in for the speech-recognition SDK: one recognition: its audio source, engine and text filters.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.model.type.AudioRecognizeTemplate;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecognizeRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int requestId = NEXT_ID.getAndIncrement();
    private final AudioRecordDataSource dataSource;
    private final AudioRecognizeTemplate template;
    // text options the recognition server applies
    private final int filterDirty, filterModal, filterPunc, convertNumMode, needVad;

    /**
     * The five text options are stored but never read here, whereas the SDK sends them to the
     * recognition server with the audio.
     */
    private AudioRecognizeRequest(Builder b) {
        dataSource = b.dataSource;
        template = b.template;
        filterDirty = b.filterDirty;
        filterModal = b.filterModal;
        filterPunc = b.filterPunc;
        convertNumMode = b.convertNumMode;
        needVad = b.needVad;
    }

    public int getRequestId() {
        return requestId;
    }

    public AudioRecordDataSource getDataSource() {
        return dataSource;
    }

    public AudioRecognizeTemplate getTemplate() {
        return template;
    }

    public static class Builder {
        private AudioRecordDataSource dataSource;
        private AudioRecognizeTemplate template;
        private int filterDirty, filterModal, filterPunc, convertNumMode = 1, needVad = 1;

        public Builder pcmAudioDataSource(AudioRecordDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder template(AudioRecognizeTemplate template) {
            this.template = template;
            return this;
        }

        public Builder setFilterDirty(int v) {
            filterDirty = v;
            return this;
        }

        public Builder setFilterModal(int v) {
            filterModal = v;
            return this;
        }

        public Builder setFilterPunc(int v) {
            filterPunc = v;
            return this;
        }

        public Builder setConvert_num_mode(int v) {
            convertNumMode = v;
            return this;
        }

        public Builder setNeedvad(int v) {
            needVad = v;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
