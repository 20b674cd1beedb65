package com.renvovan.daydaybaby.biz.teacher.view.imp;

/**
 * Shows the TeacherInfo passed in the arguments, as if it had come from the server.
 */
class InitViewTask implements Runnable {
    final TeacherInfoFragment fragment;

    InitViewTask(TeacherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onDataReceived(fragment.teacherInfo);
    }
}
