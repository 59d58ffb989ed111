/*
 * Models a video play-info result: a request id, a VideoBaseBean with the video's base details,
 * and a PlayInfoListBean that wraps a list of PlayInfoBean entries, one per stream, each with its
 * URL, size, format and encoding details. The streams are reached through
 * getPlayInfoList().getPlayInfo(), and each step can return null when the value was never set.
 * None of the classes override equals or hashCode, so instances compare by identity. None of them
 * check or convert values: numbers that arrive as text stay strings, and loosely typed values stay
 * Object.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EpisodeUrlData {

    /**
     * Null until set; this is a wrapper object, not the list itself, so reaching the streams takes
     * two null checks.
     */
    private PlayInfoListBean playInfoList;
    private String requestId;
    private VideoBaseBean videoBase;

    public PlayInfoListBean getPlayInfoList() {
        return playInfoList;
    }

    public String getRequestId() {
        return requestId;
    }

    public VideoBaseBean getVideoBase() {
        return videoBase;
    }

    public void setPlayInfoList(PlayInfoListBean playInfoList) {
        this.playInfoList = playInfoList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVideoBase(VideoBaseBean videoBase) {
        this.videoBase = videoBase;
    }

    /**
     * Wraps the list in one more level and adds no logic of its own.
     */
    @Keep
    public static class PlayInfoListBean {

        /**
         * The list is stored and returned as the same reference, so callers that modify it change
         * this object's contents; the order is whatever the setter was given.
         */
        private List<PlayInfoBean> playInfo;

        public List<PlayInfoBean> getPlayInfo() {
            return playInfo;
        }

        public void setPlayInfo(List<PlayInfoBean> playInfo) {
            this.playInfo = playInfo;
        }

        /**
         * One stream entry; every field is a plain value with a matching getter and setter and no
         * validation.
         */
        @Keep
        public static class PlayInfoBean {

            /**
             * HDRType and hdrtype are two separate fields with separate getters and setters, so a
             * value set on one never shows up on the other.
             */
            private String HDRType;
            private int bitDepth;
            /**
             * bitrate, duration and fps are strings, so callers must parse them before doing
             * arithmetic and must handle text that is not a number.
             */
            private String bitrate;
            private String creationTime;
            private String definition;
            private String duration;
            private int encrypt;
            /**
             * encryptType, jobExt, jobType and watermarkId are typed Object, so callers must check
             * the runtime type before casting.
             */
            private Object encryptType;
            private String format;
            private String fps;
            private String hdrtype;
            /**
             * height and width are ints that default to 0 when unset, so a 0 can mean either a
             * zero value or an absent one.
             */
            private int height;
            private Object jobExt;
            private String jobId;
            private Object jobType;
            private String modificationTime;
            private String narrowBandType;
            /**
             * playURL is stored as given; nothing here checks that it is non-null or well formed,
             * so callers must check it before using it to play.
             */
            private String playURL;
            /**
             * size is an int, so it can hold values only up to 2147483647.
             */
            private int size;
            private String specification;
            /**
             * status is a string here, unlike the int status fields in other classes of this
             * package, so it cannot be compared numerically without parsing.
             */
            private String status;
            private String streamType;
            private Object watermarkId;
            private int width;

            public int getBitDepth() {
                return bitDepth;
            }

            public String getBitrate() {
                return bitrate;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getDefinition() {
                return definition;
            }

            public String getDuration() {
                return duration;
            }

            public int getEncrypt() {
                return encrypt;
            }

            public Object getEncryptType() {
                return encryptType;
            }

            public String getFormat() {
                return format;
            }

            public String getFps() {
                return fps;
            }

            public String getHDRType() {
                return HDRType;
            }

            public String getHdrtype() {
                return hdrtype;
            }

            public int getHeight() {
                return height;
            }

            public Object getJobExt() {
                return jobExt;
            }

            public String getJobId() {
                return jobId;
            }

            public Object getJobType() {
                return jobType;
            }

            public String getModificationTime() {
                return modificationTime;
            }

            public String getNarrowBandType() {
                return narrowBandType;
            }

            public String getPlayURL() {
                return playURL;
            }

            public int getSize() {
                return size;
            }

            public String getSpecification() {
                return specification;
            }

            public String getStatus() {
                return status;
            }

            public String getStreamType() {
                return streamType;
            }

            public Object getWatermarkId() {
                return watermarkId;
            }

            public int getWidth() {
                return width;
            }

            public void setBitDepth(int bitDepth) {
                this.bitDepth = bitDepth;
            }

            public void setBitrate(String bitrate) {
                this.bitrate = bitrate;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEncrypt(int encrypt) {
                this.encrypt = encrypt;
            }

            public void setEncryptType(Object encryptType) {
                this.encryptType = encryptType;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setFps(String fps) {
                this.fps = fps;
            }

            public void setHDRType(String HDRType) {
                this.HDRType = HDRType;
            }

            public void setHdrtype(String hdrtype) {
                this.hdrtype = hdrtype;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setJobExt(Object jobExt) {
                this.jobExt = jobExt;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public void setJobType(Object jobType) {
                this.jobType = jobType;
            }

            public void setModificationTime(String modificationTime) {
                this.modificationTime = modificationTime;
            }

            public void setNarrowBandType(String narrowBandType) {
                this.narrowBandType = narrowBandType;
            }

            public void setPlayURL(String playURL) {
                this.playURL = playURL;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStreamType(String streamType) {
                this.streamType = streamType;
            }

            public void setWatermarkId(Object watermarkId) {
                this.watermarkId = watermarkId;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }

    /**
     * Base details of the video; like the other classes, it only stores values and derives
     * nothing.
     */
    @Keep
    public static class VideoBaseBean {

        private String coverURL;
        private String creationTime;
        /**
         * danMuURL is typed Object, so its getter gives no type guarantee and callers must check
         * the type before casting.
         */
        private Object danMuURL;
        /**
         * duration and creationTime are kept as unparsed strings, so their format is whatever the
         * setter received.
         */
        private String duration;
        private String mediaType;
        private String status;
        private String storageClass;
        private String title;
        /**
         * videoId is a plain string, and nothing here checks that it matches anything in
         * playInfoList.
         */
        private String videoId;

        public String getCoverURL() {
            return coverURL;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public Object getDanMuURL() {
            return danMuURL;
        }

        public String getDuration() {
            return duration;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getStatus() {
            return status;
        }

        public String getStorageClass() {
            return storageClass;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public void setDanMuURL(Object danMuURL) {
            this.danMuURL = danMuURL;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStorageClass(String storageClass) {
            this.storageClass = storageClass;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
