#!/usr/bin/env python3
"""Board stand-in: a plain stand-in for the drive board (a device, which is not rebuilt).

It opens a pseudo-terminal, prints the slave path on the first line of stdout, and answers the
frames that the program's 0203 CRC drivers (DriveCoffeeV2 / DriveStand over DriveBase0203Crc,
frames built by UtilCmdStand) write to that path as a serial port:
    request  02 LEN(2) CMD ADDR SN DATA 03 CRC(2)      CMD 00..11
    reply    02 LEN(2) CMD|80 ADDR SN DATA 03 CRC(2)   parsed by DriveStandAnalysis.OnHandleCmd80..91
Each reply is worked out from its request and from the board state that the requests change:
status (80), ship (81: busy for --ship-seconds, then idle with the drop ended), clear faults (82),
query parameter (83: the value last set at that address; address 1 is the coffee board's
temperature/door block), set parameter (84: stores the values, answers result 0 for each), action
(85: busy for --action-seconds), work status (86: slot bits), set id (88), machine info (89: type
1538 and a version text), firmware pages (90/91: the page that the request carries, taken). A frame
whose CRC is wrong is dropped. The 485 port's boards (DriveWsStand) speak the same frames: a
price-tag board's display content (a set-parameter frame whose payload is text) is logged and
acknowledged with its length.
Every frame in and out is logged to stderr.
Usage: python3 board_standin.py [--slots 10] [--temp 92.5] [--fault 0] [--type 1538]
       [--ship-seconds 3] [--action-seconds 1] [--mute 01,05]
--fault sets the error code that status replies carry; --mute lists commands left unanswered.
"""
import argparse
import os
import pty
import select
import sys
import time
import tty

VERSION = b"StandIn-Coffee-V2.0.00"   # 22 bytes, the version field of reply 89
TYPE = 1538                           # the coffee board; the program saves another type and reboots


def crc16(data):
    """CRC-16/MODBUS (polynomial A001, start FFFF)."""
    crc = 0xFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ 0xA001 if crc & 1 else crc >> 1
    return crc


def frame(cmd, addr, sn, data):
    body = bytes([cmd, addr, sn]) + bytes(data)
    out = bytearray([0x02, len(body) // 256, len(body) % 256]) + body + b"\x03\x00\x00"
    crc = crc16(out[:-2])
    out[-2], out[-1] = crc >> 8, crc & 0xFF
    return bytes(out)


def word(v):
    return [(v >> 8) & 0xFF, v & 0xFF]


class Board:
    def __init__(self, args):
        self.args = args
        self.busy_until = 0.0
        self.fault = args.fault
        self.params = {}          # address -> list of 16-bit values last set
        self.ship_slot = None     # slot of the running or last ship (None for a coffee recipe)
        self.cart = []            # slots of the last cart ship
        self.board_id = None

    def busy(self):
        return time.time() < self.busy_until

    def status(self):
        return 1 if self.busy() else 0

    def answer(self, cmd, addr, data):
        a = self.args
        if cmd == 0x00:
            return 0x80, [self.status(), 0] + word(self.fault)
        if cmd == 0x01:
            ok = not self.busy() and self.fault == 0
            if ok:
                if len(data) == 9:                              # slot(2) mode p1..p6
                    self.ship_slot, what = data[0] * 256 + data[1], "slot %d" % (data[0] * 256 + data[1])
                elif len(data) == 13 and data[2] == 3:          # cart: up to 10 slots
                    self.cart = [s for s in data[3:] if s]
                    self.ship_slot, what = None, "cart %s" % self.cart
                else:                                           # coffee recipe: 8 bytes per step
                    self.ship_slot, what = None, "recipe of %d step(s)" % (data[2] if len(data) > 2 else 0)
                self.busy_until = time.time() + a.ship_seconds
                log("ship %s running for %.1f s" % (what, a.ship_seconds))
            return 0x81, [self.status(), 0 if ok else 1] + word(self.fault)
        if cmd == 0x02:
            self.fault = 0
            return 0x82, [self.status()] + word(self.fault)
        if cmd == 0x03:
            address, count = data[0] * 256 + data[1], max(data[2], 1)
            if address == 1:                                    # coffee temperature/door block
                bits = 0x01 if not self.busy() else 0x00        # bit 0: the drop has ended
                t = int(round(a.temp * 10))
                return 0x83, word(address) + [count, 0, bits] + word(t) + word(t)
            values = self.params.get(address, [])
            values = (values + [0] * count)[:count]
            return 0x83, word(address) + [count] + sum((word(v) for v in values), [])
        if cmd == 0x04 and (len(data) < 3 or len(data) != 3 + 2 * data[2]):
            # a price-tag board's display content (DriveWsPriceDeviceStand: the label's JSON text)
            log("label shown: %s" % bytes(data).decode("utf-8", "replace"))
            return 0x84, word(0) + [1] + word(len(data))
        if cmd == 0x04:
            address, count = data[0] * 256 + data[1], data[2]
            self.params[address] = [data[3 + i * 2] * 256 + data[4 + i * 2] for i in range(count)]
            log("parameter %d set to %s" % (address, self.params[address]))
            return 0x84, word(address) + [count] + [0, 0] * count    # result 0 (set) in each value's first byte
        if cmd == 0x05:
            ok = not self.busy()
            if ok:
                self.busy_until = time.time() + a.action_seconds
            return 0x85, [data[0] if data else 0, self.status(), 0 if ok else 1] + word(self.fault)
        if cmd == 0x06:
            kind = data[0] if data else 0
            return 0x86, [kind, 0] + word(self.fault) + [kind] + self.work_status(kind)
        if cmd == 0x08:
            self.board_id = data[0] if data else 0
            return 0x88, [self.board_id]
        if cmd == 0x09:
            return 0x89, word(a.type) + [0] * 5 + list(VERSION)
        if cmd == 0x10:                                         # page(2) total(2) 256 bytes: the page taken
            return 0x90, list(data[0:2]) + [0]
        if cmd == 0x11:                                         # slave(2) [addr(2)] page(2) total(2) 256 bytes
            return 0x91, list(data[0:2]) + list(data[-260:-258]) + [0]
        return None

    def work_status(self, kind):
        slots = range(1, self.args.slots + 1)
        if kind == 1:                                           # one bit a slot, 20 bytes
            out = [0] * 20
            for s in slots:
                out[(s - 1) // 8] |= 1 << ((s - 1) % 8)
            return out
        if kind in (2, 3):                                      # two bits a slot: 01 present / has goods
            out = [0] * (50 if kind == 2 else 40)
            for s in slots:
                out[(s - 1) // 4] |= 1 << ((s - 1) % 4 * 2)
            return out
        if kind == 0x15:                                        # cart results: slot, 03 shipped
            out = []
            for s in self.cart[:10]:
                out += [s, 0x00 if self.busy() else 0x03]
            return out + [0, 0xFF] * (10 - len(out) // 2)
        return [0] * 20


def log(text):
    sys.stderr.write("board: %s\n" % text)
    sys.stderr.flush()


def main():
    p = argparse.ArgumentParser(description="drive board stand-in on a pseudo-terminal")
    p.add_argument("--slots", type=int, default=10)
    p.add_argument("--temp", type=float, default=92.5, help="temperature reported for address 1")
    p.add_argument("--fault", type=int, default=0, help="error code carried by status replies")
    p.add_argument("--ship-seconds", type=float, default=3.0)
    p.add_argument("--action-seconds", type=float, default=1.0)
    p.add_argument("--type", type=int, default=TYPE, help="board type of reply 89 (a 485 board: its own)")
    p.add_argument("--mute", default="", help="hex commands left unanswered, e.g. 01,05")
    args = p.parse_args()
    mute = {int(c, 16) for c in args.mute.split(",") if c}

    master, slave = pty.openpty()
    tty.setraw(slave)                   # bytes pass unchanged: no echo, no CR/LF or ^C handling
    print(os.ttyname(slave), flush=True)
    board, buf = Board(args), bytearray()
    while True:
        select.select([master], [], [])
        buf += os.read(master, 4096)
        while True:
            start = buf.find(0x02)
            if start < 0:
                buf.clear()
                break
            del buf[:start]
            if len(buf) < 3:
                break
            end = buf[1] * 256 + buf[2] + 6
            if len(buf) < end:
                break
            if buf[end - 3] != 0x03:
                del buf[:1]
                continue
            req = bytes(buf[:end])
            del buf[:end]
            if crc16(req[:-2]) != req[-2] * 256 + req[-1]:       # a board drops a frame with a wrong CRC
                log("dropped (CRC) " + req.hex().upper())
                continue
            cmd, addr, sn, data = req[3], req[4], req[5], req[6:-3]
            log("<- " + req.hex().upper())
            reply = None if cmd in mute else board.answer(cmd, addr, data)
            if reply:
                out = frame(reply[0], addr, sn, reply[1])
                os.write(master, out)
                log("-> " + out.hex().upper())


if __name__ == "__main__":
    main()
