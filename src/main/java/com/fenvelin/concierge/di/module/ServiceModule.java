/*
 * Constructs the app's service and repository objects, each from one network API and a
 * SessionManager, with PhysicalButtonService also taking a CitizenApi. Every method simply calls a
 * constructor, so each call returns a new object and the module keeps no state. The methods are
 * package-private, so only code in this package, such as the factories here, can call them. The
 * two Alt methods repeat createFirstService and createSecondService body for body.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;
import app.network.service.ChatApi;
import app.network.service.CitizenApi;
import app.network.service.ContactApi;
import app.network.service.EmergencyApi;
import app.network.service.NoticeApi;
import app.network.service.RemoteConfigApi;

import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.ContactRepository;
import app.core.common.data.remote.DataSource;
import app.core.data.network.repository.EmergencyRepository;
import core.data.source.remote.api.FormsSource;
import core.infra.data.remote.service.PhysicalButtonService;
import app.core.platform.remote.repository.RemoteConfigRepository;

import app.core.data.local.session.SessionManager;

public class ServiceModule {

    PhysicalButtonService createFirstService(ButtonApi apiClient, CitizenApi citizenApi, SessionManager sessionManager) {
        return new PhysicalButtonService(apiClient, citizenApi, sessionManager);
    }

    ChatRepository createSecondService(ChatApi chatApi, SessionManager sessionManager) {
        return new ChatRepository(chatApi, sessionManager);
    }

    /**
     * FormsSource takes the same CitizenApi type as PhysicalButtonService, so one CitizenApi
     * binding can feed both.
     */
    FormsSource createThirdService(CitizenApi citizenApi, SessionManager sessionManager) {
        return new FormsSource(citizenApi, sessionManager);
    }

    ContactRepository createFourthService(ContactApi contactApi, SessionManager sessionManager) {
        return new ContactRepository(contactApi, sessionManager);
    }

    EmergencyRepository createFifthService(EmergencyApi emergencyApi, SessionManager sessionManager) {
        return new EmergencyRepository(emergencyApi, sessionManager);
    }

    /**
     * DataSource is built from a NoticeApi, the type ApiServiceSevenFactory supplies.
     */
    DataSource createSixthService(NoticeApi noticeApi, SessionManager sessionManager) {
        return new DataSource(noticeApi, sessionManager);
    }

    /**
     * ServiceRepositoryFactory is the factory shown calling this method, and it passes its
     * RemoteConfigApi in as reportApi.
     */
    RemoteConfigRepository createSeventhService(RemoteConfigApi reportApi, SessionManager sessionManager) {
        return new RemoteConfigRepository(reportApi, sessionManager);
    }

    PhysicalButtonService createFirstServiceAlt(ButtonApi apiClient, CitizenApi citizenApi, SessionManager sessionManager) {
        return new PhysicalButtonService(apiClient, citizenApi, sessionManager);
    }

    ChatRepository createSecondServiceAlt(ChatApi chatApi, SessionManager sessionManager) {
        return new ChatRepository(chatApi, sessionManager);
    }
}
