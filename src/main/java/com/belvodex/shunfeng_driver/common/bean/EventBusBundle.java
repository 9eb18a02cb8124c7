/*
 * An immutable pair of strings: key identifies the event and values carries its content. There are
 * no setters.
 */
package com.belvodex.shunfeng_driver.common.bean;

/**
 * EventBus消息：key区分事件，values携带内容
 */
public class EventBusBundle {
    private String key;
    private String values;

    public EventBusBundle(String key, String values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public String getValues() {
        return values;
    }
}
