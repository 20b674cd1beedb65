/*
 * Carries no data; an instance holds nothing besides its type.
 */
package com.renvovan.daydaybaby.biz.message.domain;

public class RefreshConversationEmpty {

    public RefreshConversationEmpty(){

    }
}
