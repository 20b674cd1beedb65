/*
 * Mirrors the server's answer for the baby drip timeline: a total count and a list of month
 * groups. Each group holds optional health info and its messages, nested as static classes so the
 * whole answer parses as one tree. All types are get/set beans; the only logic is in
 * setMessagePics, which stores pictures as an ArrayList. Lists may be null when absent, since
 * nothing here replaces them with empty ones.
 */
package com.renvovan.daydaybaby.biz.babydrip.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：宝贝点滴（message/machine/query 的返回）：消息总数和按月分组的消息，每月可带身体信息。
 */
public class BabyDripMessage {

    /**
     * Taken as given, not counted from messageList, so it can differ from the number of messages
     * loaded.
     */
    private int allMessageCount;
    private List<MessageInfo> messageList;

    public int getAllMessageCount() {
        return allMessageCount;
    }

    public void setAllMessageCount(int allMessageCount) {
        this.allMessageCount = allMessageCount;
    }

    public List<MessageInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }

    /**
     * One month: its time (ms within the month), the health info recorded for it (may be null)
     * and its messages.
     */
    public static class MessageInfo {

        private long time;
        private HealthInfo healthInfo;
        private List<Message> messages;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public HealthInfo getHealthInfo() {
            return healthInfo;
        }

        public void setHealthInfo(HealthInfo healthInfo) {
            this.healthInfo = healthInfo;
        }

        public List<Message> getMessages() {
            return messages;
        }

        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        /**
         * 身体信息：month "yyyy-MM", height in cm, weight in kg, health "健康" or another verdict.
         */
        public static class HealthInfo {

            /**
             * Kept as text; nothing here parses it into a date.
             */
            private String month;
            /**
             * Height and weight are ints, so only whole numbers are held.
             */
            private int height;
            private int weight;
            private String health;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getHealth() {
                return health;
            }

            public void setHealth(String health) {
                this.health = health;
            }
        }

        /**
         * One drip. needSendBtn marks the client-side placeholder row that offers sending the
         * first message of the month.
         */
        public static class Message {

            /**
             * Defaults to false, so a parsed row is an ordinary drip unless this is set.
             */
            private boolean needSendBtn;
            private long messageSendTime;
            private long messageId;
            private int timeMachineMsgType;
            private String messageContent;
            /**
             * May be null when the author is absent.
             */
            private UserInfo user;
            /**
             * 1 = photos (or text), 2 = video.
             */
            private int messageType;
            /**
             * Declared ArrayList while the accessors use List. The setter keeps the field of that
             * type.
             */
            private ArrayList<String> messagePics;
            private List<String> messageVideos;

            public Message() {
            }

            public boolean isNeedSendBtn() {
                return needSendBtn;
            }

            public void setNeedSendBtn(boolean needSendBtn) {
                this.needSendBtn = needSendBtn;
            }

            public long getMessageSendTime() {
                return messageSendTime;
            }

            public void setMessageSendTime(long messageSendTime) {
                this.messageSendTime = messageSendTime;
            }

            public long getMessageId() {
                return messageId;
            }

            public void setMessageId(long messageId) {
                this.messageId = messageId;
            }

            public int getTimeMachineMsgType() {
                return timeMachineMsgType;
            }

            public void setTimeMachineMsgType(int timeMachineMsgType) {
                this.timeMachineMsgType = timeMachineMsgType;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public UserInfo getUser() {
                return user;
            }

            public void setUser(UserInfo user) {
                this.user = user;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            /**
             * Returns the stored list itself, so editing it changes this message.
             */
            public List<String> getMessagePics() {
                return messagePics;
            }

            public void setMessagePics(List<String> messagePics) {
                // Example: null stays null; an ArrayList is kept as the same instance, so the
                // caller's later edits show through; any other List, such as one from
                // Arrays.asList, is copied into a new ArrayList. The unchecked cast is only
                // reached for null or an ArrayList.
                this.messagePics = messagePics == null || messagePics instanceof ArrayList
                        ? (ArrayList<String>) messagePics : new ArrayList<>(messagePics);
            }

            public List<String> getMessageVideos() {
                return messageVideos;
            }

            public void setMessageVideos(List<String> messageVideos) {
                this.messageVideos = messageVideos;
            }

            /**
             * The author of the drip.
             */
            public static class UserInfo {

                private String userIcon;
                private String userName;

                public String getUserIcon() {
                    return userIcon;
                }

                public void setUserIcon(String userIcon) {
                    this.userIcon = userIcon;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
