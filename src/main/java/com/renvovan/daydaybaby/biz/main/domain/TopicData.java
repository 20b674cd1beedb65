/*
 * Serializable model of one topic section: SectionInfo names the section, and a list of
 * TopicInfoUserable pairs each TopicInfo with the user's subscribe flag and article count. Every
 * nested class is Serializable with a fixed serialVersionUID, so the whole tree can be stored with
 * Java serialization. checked is transient, so it is not written and reads false after
 * deserialization. sectionInfo and topicInfoUserables have getters only, so nothing in this class
 * sets them and they stay null unless filled from outside.
 */
package com.renvovan.daydaybaby.biz.main.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the topic list (listTopicSectionInfo): the section's name and its topics, each
 * with the user's subscribe flag. checked is local: the section shown on the right.
 */
public class TopicData implements Serializable {

    /**
     * Keeping these ids fixed lets objects stored earlier still be read; changing an id makes
     * those older stored objects unreadable.
     */
    private static final long serialVersionUID = 1043542190368837520L;
    private SectionInfo sectionInfo;
    /**
     * May be null; TopicMessage.getFirstTopics and InterestPresenter.toInterests check for that
     * before iterating.
     */
    private List<TopicInfoUserable> topicInfoUserables;
    private transient boolean checked;

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public List<TopicInfoUserable> getTopicInfoUserables() {
        return topicInfoUserables;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class SectionInfo implements Serializable {
        private static final long serialVersionUID = -2520128937116329671L;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A topic with the user's flag: isSubscribe 0 not subscribed, 1 subscribed.
     */
    public static class TopicInfoUserable implements Serializable {
        private static final long serialVersionUID = 6420834961380452337L;
        /**
         * Unlike articleNum and topicInfo this has a setter, so local code can flip it in place
         * after a toggle.
         */
        private int isSubscribe;
        private int articleNum;
        /**
         * May be null; toInterests skips entries whose topicInfo is null.
         */
        private TopicInfo topicInfo;

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public int getArticleNum() {
            return articleNum;
        }

        public TopicInfo getTopicInfo() {
            return topicInfo;
        }

        public static class TopicInfo implements Serializable {
            private static final long serialVersionUID = -5514700413362713428L;
            /**
             * InterestPresenter keys on this id to drop duplicates across sections, so a topic
             * listed in two sections becomes one interest.
             */
            private int id;
            private String name;
            /**
             * Getter only, so changing isSubscribe locally leaves this count as loaded.
             */
            private int subscribeNum;
            private String description;
            private String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSubscribeNum() {
                return subscribeNum;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
