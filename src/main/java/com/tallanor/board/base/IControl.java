/*
 * Contract for a controller tied to one activity: create and destroy hooks, access to that
 * activity, show and hide callbacks, event-bus posting and DriveMessage delivery.
 */
package com.tallanor.board.base;

import androidx.appcompat.app.AppCompatActivity;

import com.tallanor.cpt_base.bean.DriveMessage;

public interface IControl {
    void onCreateActivity(AppCompatActivity compatActivity);

    void onDestroyActivity();

    AppCompatActivity getAppCompatActivity();

    void sendEventBusMessage(Object object);

    void onHide(Object object);

    void onShow(Object object);

    void onEventMainThreadReceive(DriveMessage message);
}
