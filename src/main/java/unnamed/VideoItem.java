/*
 * Carries one page of videos parsed from the API: the outer class has only getters, so its values
 * come from the JSON converter, while each Video can also be built and filled through setters.
 * Video is Serializable, so it can travel in an Intent extra or Bundle.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the video list calls: one page of videos and the size of the whole list.
 */
public class VideoItem extends ApiResponse {
    /**
     * Size of the whole list, not of this page, so comparing it with the count loaded so far can
     * tell whether more pages remain.
     */
    private int totalCount;
    /**
     * Stays null when the answer has no videos field, since the converter leaves absent fields
     * unset.
     */
    private ArrayList<Video> videos;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    /**
     * One video. Thumbnail and video paths are relative to the media URL; the view count is text.
     * A Video made with type 2 is the list's loading footer, not a video.
     */
    public static class Video implements Serializable {
        private int id;
        private String title;
        private String category;
        private String language;
        /**
         * Numeric id of the language, while language holds its display text; the history table
         * stores both, this one as decimal text.
         */
        private int languageId;
        private String thumbnail;
        private String videoPath;
        private String fileSize;
        /**
         * Kept as the text the server sends; the history table stores it unchanged in v_view.
         */
        private String viewCount;
        private int videoOfTheDay;
        /**
         * Zero for any Video not made through the one-argument constructor, unless the parsed
         * answer itself has a type field.
         */
        private int type;

        /**
         * Used by the JSON converter and by code that fills a video through the setters; type
         * stays 0.
         */
        public Video() {
        }

        public Video(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public int getLanguageId() {
            return languageId;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public int getVideoOfTheDay() {
            return videoOfTheDay;
        }

        public void setVideoOfTheDay(int videoOfTheDay) {
            this.videoOfTheDay = videoOfTheDay;
        }
    }
}
